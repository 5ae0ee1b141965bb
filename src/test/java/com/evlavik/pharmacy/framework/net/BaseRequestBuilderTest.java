/*
 * Sends a login request through BaseRequestBuilder and records which of the four callbacks ran as
 * a string in outcome. The test then waits with idleUntil until outcome is set, because the answer
 * is delivered through main looper tasks. Success records the member's id, name and number of
 * rights. Failure records the server's error message, and the other two outcomes record a fixed
 * word.
 */
package com.evlavik.pharmacy.framework.net;

import static org.junit.Assert.assertEquals;

import com.evlavik.model.request.userInfo.LoginParamObject;
import com.evlavik.model.request.userInfo.LoginRequestObject;
import com.evlavik.model.response.userinfo.LoginResponseObject;
import com.evlavik.pharmacy.Configs;
import com.evlavik.pharmacy.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/** BaseRequestBuilder against the stand-in server over HTTP: the encoded round trip and its three outcomes. */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestBuilderTest {
	@BeforeClass
	public static void startServer() {
		TestServer.ensureStarted();
	}

	/**
	 * Written by the callback and read by the waiting lambda. Each test gets a new instance, so it
	 * starts as null.
	 */
	private volatile String outcome;

	private void login(String url, String name, String pwd) {
		LoginRequestObject request = new LoginRequestObject();
		LoginParamObject param = new LoginParamObject();
		param.setLoginName(name);
		param.setUserPwd(pwd);
		request.setParam(param);
		new BaseRequestBuilder<LoginRequestObject, LoginResponseObject>(request, url).setCallBack(
				new BaseNetCallBack<LoginResponseObject>() {
					@Override
					public void onSuccess(LoginResponseObject response) {
						outcome = "success " + response.getMember().getMemberid() + " " + response.getMember().getName()
								+ " " + response.getMember().getRights().size();
					}

					@Override
					public void onFailure(LoginResponseObject response) {
						outcome = "failure " + response.getErrorMsg();
					}

					@Override
					public void onNetFailure(String message) {
						outcome = "net";
					}

					@Override
					public void onServerFailure(String message) {
						outcome = "server";
					}
				}).send();
		// Returns once any callback has run; after 10 s the test fails.
		TestServer.idleUntil(() -> outcome != null, 10000);
	}

	@Test
	public void rightPasswordReachesOnSuccessWithTheMember() {
		login(Configs.LOGIN, "admin", "123456");
		// The right password returns member 1 with 12 rights.
		assertEquals("success 1 张经理 12", outcome);
	}

	@Test
	public void wrongPasswordReachesOnFailureWithTheServersMessage() {
		login(Configs.LOGIN, "admin", "654321");
		assertEquals("failure 密码错误", outcome);
	}

	@Test
	public void unreachableServerReachesOnNetFailure() throws Exception {
		// The port is taken from a socket that is then closed, so nothing listens on it and the
		// connection is refused.
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		login("http://127.0.0.1:" + closedPort + "/pharmacy_interface/do?c=1001", "admin", "123456");
		assertEquals("net", outcome);
	}
}

/* Stand-in for the pharmacy server (not the real one): one interface code ("c=NNNN") of the stand-in. */
package com.evlavik.server;

import com.alibaba.fastjson.JSONObject;

public interface Api {
	/** Answers one request; the reply is sent with errorCode "00000" unless it sets its own. */
	JSONObject handle(Req req) throws ApiException;
}

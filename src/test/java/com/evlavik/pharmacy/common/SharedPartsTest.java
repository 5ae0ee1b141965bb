/*
 * Checks shared helpers on the application context without the server. It covers the placeholder
 * drawables that ImageUtils and CircleImageUtils set for an empty URL, and that AudioView and
 * EmojiconMenuInput build their views. It also checks that the AudioPlayUtils singleton switches
 * clips and recovers from one that fails. Its single MediaPlayer, read by reflection, is made to
 * throw on calls in the wrong state.
 */
package com.evlavik.pharmacy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.EmojiconMenuInput;
import com.evlavik.pharmacy.widget.AudioView;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

/** The parts that many screens share: the image loaders, the voice player, the audio and emoji views. */
@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void roundImagesUseTheAvatarAndSquareOnesTheSquarePlaceholder() {
		ImageView round = new ImageView(context);
		ImageView square = new ImageView(context);
		// With an empty URL, the third argument picks the placeholder: true gives the avatar,
		// false gives the square icon.
		ImageUtils.getInstance().display(round, "", true);
		ImageUtils.getInstance().display(square, "", false);
		assertEquals(R.mipmap.ease_default_avatar, shadowOf(round.getDrawable()).getCreatedFromResId());
		assertEquals(R.mipmap.icon_default_square, shadowOf(square.getDrawable()).getCreatedFromResId());
		// The circle loader on the same view replaces the square placeholder with the avatar.
		CircleImageUtils.getInstance().display(square, "");
		assertEquals(R.mipmap.ease_default_avatar, shadowOf(square.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void theAudioAndEmojiViewsShowWhatTheyHold() {
		assertNotNull(new AudioView(context).findViewById(R.id.voice_audioview));
		EmojiconMenuInput menu = new EmojiconMenuInput(context);
		// The emoji grid is the first child of the menu's first child, and it holds one cell for
		// each default emoji.
		GridView grid = (GridView) ((ViewGroup) menu.getChildAt(0)).getChildAt(0);
		assertEquals(EaseDefaultEmojiconDatas.getData().length, grid.getAdapter().getCount());
	}

	@Test
	public void aClipStartsOverThePlayingOneAndOneThatCannotPlayEndsAtOnce() throws Exception {
		File first = File.createTempFile("first", ".mp3");
		File second = File.createTempFile("second", ".mp3");
		File broken = File.createTempFile("broken", ".mp3");
		// Every source reports 2000 ms. The broken file's path throws an IOException when it is
		// set as the data source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		ShadowMediaPlayer.addException(DataSource.toDataSource(broken.getAbsolutePath()), new IOException("corrupt"));
		// as on a device: a call in the wrong state throws
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
		// The singleton may already hold a player created before the create listener was set, so
		// that player gets the same emulation.
		MediaPlayer existing = player();
		if (existing != null) {
			shadowOf(existing).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		}
		StringBuilder said = new StringBuilder();
		AudioPlayUtils.PlayStopListener listener = new AudioPlayUtils.PlayStopListener() {
			public void playStartListener() {
				said.append("start ");
			}

			public void playStopListener() {
				said.append("stop ");
			}
		};
		AudioPlayUtils.getInstance().play(first, listener);
		// A second play while the first is playing must leave the one player playing the second
		// file.
		AudioPlayUtils.getInstance().play(second, listener);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(player().isPlaying());
		assertEquals(DataSource.toDataSource(second.getAbsolutePath()), shadowOf(player()).getDataSource());

		AudioPlayUtils.getInstance().play(broken, listener);
		shadowOf(Looper.getMainLooper()).idle();
		// Across the three calls the listener hears a single stop and no start.
		assertEquals("stop ", said.toString());
		AudioPlayUtils.getInstance().play(first, listener);
		shadowOf(Looper.getMainLooper()).idle();
		// After the failed clip, the same singleton still plays the next one.
		assertTrue(player().isPlaying());
	}

	private static MediaPlayer player() throws Exception {
		Field f = AudioPlayUtils.class.getDeclaredField("player");
		f.setAccessible(true);
		return (MediaPlayer) f.get(AudioPlayUtils.getInstance());
	}
}

/*
 * Checks what starting the activity sets going: the static context, the loaded config, the running
 * SDK and its float button. It also checks that a listener added to JBYPluginWrapper gets every
 * lifecycle call, in order, up to onDestroy.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mitatix.classes.JBYPluginListener;
import com.mitatix.classes.JBYPluginWrapper;
import com.mitatix.classes.JBYSdkPluginInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AppActivityTest extends GameTest {

	@Test
	public void startSetsThePluginsGoing() {
		assertSame(activity, AppActivity.getContext());
		assertEquals("6071A", JBYSdkPluginInfo.getInstance().getProperties().getProperty("ACCOUNT_PREFIX"));
		assertTrue(sdk.running);
		assertTrue(sdk.floatButtonShown);
	}

	@Test
	public void aListenerRemovingItselfOnDestroyLeavesTheOthersHandedTheCall() {
		List<String> calls = new ArrayList<>();
		JBYPluginListener other = (JBYPluginListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { JBYPluginListener.class }, (proxy, method, args) -> {
					// equals is answered by identity so that List.contains and remove find this
					// proxy; otherwise removeListener would leave it in the static list for later
					// tests.
					if (method.getName().equals("equals")) {
						return proxy == args[0];
					}
					calls.add(method.getName());
					// Every other call is recorded; returning false means onActivityResult does
					// not take the result.
					return false;
				});
		JBYPluginWrapper.addListener(other);
		controller.pause().resume().pause().stop().destroy();
		JBYPluginWrapper.removeListener(other);
		assertEquals(Arrays.asList("onPause", "onResume", "onPause", "onStop", "onDestroy"), calls);
		assertFalse(sdk.running);
	}
}

/*
 * Checks every nested R class except styleable. For each field, the id must resolve to a packaged
 * resource named package:type/field, so no R constant points at a wrong or missing resource.
 */
package com.velvotix.djwallpapers2;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void everyIdInRNamesThePackagedResourceOfThatName() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		for (Class<?> type : R.class.getClasses()) {
			// Styleable fields hold attribute arrays and indexes, not resource ids, so
			// getResourceName cannot check them.
			if (type == R.styleable.class) {
				continue;
			}
			for (Field field : type.getFields()) {
				String name = resources.getResourceName(field.getInt(null));
				assertEquals("com.velvotix.djwallpapers2:" + type.getSimpleName() + "/" + field.getName(), name);
			}
		}
	}
}

/*
 * Loads font files from the app's assets and applies them to TextViews. getTypeface keeps one
 * Typeface per Font in a static EnumMap, so each asset file is read only once per process. The
 * apply methods skip null views and views without a context. applyDefaultTypefaces reads an
 * object's fields by reflection and applies the font named in each field's @DefaultFont
 * annotation.
 */
package com.privalio.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.privalio.core.DefaultFonts;
import com.privalio.util.AppLog;

import java.lang.reflect.Field;
import java.util.EnumMap;

public final class FontManager {
	private static final String logTag = FontManager.class.getSimpleName();

	private FontManager() {
	}

    /**
     * The cache is public and shared by every caller; entries are never removed.
     */
    public static final EnumMap<Font, Typeface> typefaceCache = new EnumMap<Font, Typeface>(Font.class);


    public static Typeface getTypeface(@NonNull Context context, @NonNull Font font) {
        // On a miss, the file under fonts/ named by font.getName() is loaded and then stored for
        // later calls.
        if (typefaceCache.containsKey(font)) {
            return typefaceCache.get(font);
        } else {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + font.getName());
            typefaceCache.put(font, typeface);
            return typeface;
        }
    }

    public static void applyTypeface(@NonNull Font font, TextView view) {
        if (view != null && view.getContext() != null) {
            Typeface typeface = getTypeface(
                view.getContext(),
                font);

            view.setTypeface(typeface);
        }
    }

    /**
     * Each view is handled on its own, so null entries in the varargs are simply skipped.
     */
    public static void applyTypefaceToAll(@NonNull Font font, TextView... views) {
        for (TextView view : views) {
            applyTypeface(font, view);
        }
    }

    /**
	 * Uses java reflection to set all textviews to a given typeface marked with the annotation @DefaultFont
	 **/
	public static void applyDefaultTypefaces(final Object viewWithTextView){
		Class<?> classNeedTypeface = viewWithTextView.getClass();
		// getDeclaredFields returns only the fields declared on the object's own class, so
		// annotated fields inherited from a superclass are not visited.
		Field[] textFields = classNeedTypeface.getDeclaredFields();

		Field f;
		DefaultFont annotation;
		for (Field field : textFields) {
			if (field.isAnnotationPresent(DefaultFont.class)){
				try {
					// Needed to read private or protected fields, such as the protected TextView
					// in the annotation's sample.
					field.setAccessible(true);
					annotation = field.getAnnotation(DefaultFont.class);
					Font fontName = annotation.font();
					// Fields whose type is not a TextView are logged and skipped; a field whose
					// value is null is ignored by applyTypeface.
					if (TextView.class.isAssignableFrom(field.getType())) {
						f = field;
						TextView target  = (TextView) f.get(viewWithTextView);
						AppLog.debug(logTag, "applyDefault typeface : " + fontName.getName());
                        applyTypeface(fontName, target);
					} else {
						AppLog.error(logTag, "can't applyDefault typeface to " + field.getType());
					}
				} catch (Exception e) {
					AppLog.error(logTag, "can't applyDefault typeface");
					e.printStackTrace();
				}
			}
		}
	}

    public static void applyDefaultTypefaceToAll(TextView... views) {
        applyTypefaceToAll(DefaultFonts.DEFAULT, views);
    }
}

package com.privalio.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * Annotation to set default typeface from java
 *
 * Sample using :
 *
 *	public class BaseActivity extends FragmentActivity {
 *		@DefaultFont(font = Font.Semibold)
 *		protected TextView text;
 *
 *		@Override
 *		protected void onCreate(Bundle savedInstanceState) {
 *			super.onCreate(savedInstanceState);
 *			setContentView(getLayoutId());
 *			FontManager.applyDefaultTypefaces(this);
 *		}
 *	}
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultFont {
	/**
	 * Fields annotated without a font argument get Font.Regular.
	 */
	public abstract Font font() default Font.Regular;
}

package com.privalio.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

/**
 * Contiene los métodos para ejecutar las animaciones de propiedades de los objetos
 */

public final class ObjectAnimations {
	
	/**
	 * Desvanece un elemento
	 * @param view
	 * @param interpolator
	 * @param targetAlpha
	 * @param duration
	 */
	public static void fadeAlpha(Object view, TimeInterpolator interpolator, float targetAlpha, int duration) {
		// A null listener and zero delay make the animation start at once with no callback.
		fadeAlpha(view, interpolator, targetAlpha, duration, null, 0);
	}
	
	/**
	 * Desvanece una vista
	 * @param view
	 * @param interpolator
	 * @param targetAlpha
	 * @param duration
	 * @param listener
	 * @param delay
	 */
	public static void fadeAlpha(Object view, TimeInterpolator interpolator, float targetAlpha, int duration, Animator.AnimatorListener listener, long delay) {
		// The "alpha" name is resolved by reflection against the target's setter, so the target
		// must expose setAlpha(float).
		animateProperty(view, interpolator, "alpha", targetAlpha, duration, listener, delay);
	}

	/**
	 * Traslada la propiedad Y de la vista
	 * @param view
	 * @param interpolator
	 * @param y
	 * @param duration
	 */
	public static void translateY(Object view, TimeInterpolator interpolator, int y, int duration) {
		// Delegates with no listener and no start delay.
		translateY(view, interpolator, y, duration, null, 0);
	}
	
	/**
	 * Traslada las propiedades X y Y de la vista.
	 * NOTA: Al ser las mismas dimensiones x y y la animación ocupa 2 ejecuciones realmente, ya que no se pueden concatenar en un solo respnse
	 * @param view
	 * @param interpolator
	 * @param x 
	 * @param y
	 * @param duration
	 */
	public static void translateXY(Object view, TimeInterpolator interpolator, int x, int y, int duration) {
		// Delegates with no listener and no start delay.
		translateXY(view, interpolator, x, y, duration, null, 0);
	}

	/**
	 * Traslada las propiedades X y Y de la vista.
	 * @param view
	 * @param interpolator
	 * @param x 
	 * @param y
	 * @param duration
	 * @param listener
	 * @param delay
	 */
	public static void translateXY(Object view, TimeInterpolator interpolator, int x, int y, int duration, Animator.AnimatorListener listener, long delay) {
		// Only the x animator gets the listener, so callbacks fire once even though two animators
		// run side by side.
		animateProperty(view, interpolator, "x", x, duration, listener, delay);
		// Shares duration and delay with the x animator, so both axes move together; the listener
		// is left off to avoid double callbacks.
		animateProperty(view, interpolator, "y", y, duration, null, delay);
	}

    /**
     * Traslada la propiedad X de la vista.
     * @param view
     * @param interpolator
     * @param x
     * @param duration
     * @param listener
     * @param delay
     */
    public static void translateX(Object view, TimeInterpolator interpolator, int x, int duration, Animator.AnimatorListener listener, long delay) {
        animateProperty(view, interpolator, "x", x, duration, listener, delay);
    }

	/**
     * Animate property
     *
	 * @param view
	 * @param interpolator
	 * @param property
	 * @param targetValue
	 * @param duration
	 * @param listener
	 * @param delay
	 */
	public static void animateProperty(Object view, TimeInterpolator interpolator, String property, float targetValue, int duration, Animator.AnimatorListener listener, long delay) {
		// ofFloat with one value animates from the property's current value, read through its
		// getter, to the target.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, targetValue);
		animator.setInterpolator(interpolator);
		animator.setDuration(duration);
		// The delay is in milliseconds; zero starts the animation on the next frame.
		animator.setStartDelay(delay);
		if (listener != null) animator.addListener(listener);
		animator.start();
	}

	/**
	 * Escala de una vista
	 * @param view
	 * @param interpolator
	 * @param scale
	 * @param duration
	 */
	public static void scale(Object view, TimeInterpolator interpolator, float scale, int duration) {
		// Delegates with no listener and no start delay.
		scale(view, interpolator, scale, duration, null, 0);
	}

	/**
	 * Escala de una vista
	 * @param view
	 * @param interpolator
	 * @param scale
	 * @param duration
	 * @param listener
	 * @param delay
	 */
	public static void scale(Object view, TimeInterpolator interpolator, float scale, int duration, Animator.AnimatorListener listener, long delay) {
		// As in translateXY, only the scaleX animator carries the listener so callbacks are not
		// duplicated.
		animateProperty(view, interpolator, "scaleX", scale, duration, listener, delay);
		animateProperty(view, interpolator, "scaleY", scale, duration, null, delay);
	}

	/**
	 * Rota la vista un numero de grados
	 * @param view
	 * @param interpolator
	 * @param degrees
	 * @param duration
	 */
	public static void rotate(Object view, TimeInterpolator interpolator, int degrees, int duration) {
		// Delegates with no listener and no start delay.
		rotate(view, interpolator, degrees, duration, null, 0);
	}

	/**
	 * Traslada la vista sobre el eje Y
	 * @param view
	 * @param interpolator
	 * @param TY
	 * @param duration
	 * @param listener
	 * @param delay
	 */
	public static void translateY(Object view, TimeInterpolator interpolator, int TY, int duration, Animator.AnimatorListener listener, long delay) {
		// Animates the absolute "y" position, not translationY.
		animateProperty(view, interpolator, "y", TY, duration, listener, delay);
	}

	/**
	 * Rota la vista un numero de grados
	 * @param view
	 * @param interpolator
	 * @param degrees
	 * @param duration
	 * @param listener
	 * @param delay
	 */
	public static void rotate(Object view, TimeInterpolator interpolator, int degrees, int duration, Animator.AnimatorListener listener, long delay) {
		// The int degrees are widened to float; rotation is absolute, so calling twice with 90
		// stays at 90 rather than reaching 180.
		animateProperty(view, interpolator, "rotation", degrees, duration, listener, delay);
	}
}

/*
 * A single Observable that broadcasts app events to registered observers and also acts as an
 * observable list of strings. Each notify method marks the observable changed and passes a Bundle
 * whose "kNOTIF" key names the event, with extra keys for the payload. The List methods delegate
 * to an internal ArrayList and call notifyObservers with no argument, so observers receive null in
 * that case. Access goes through getInstance, which creates the shared instance on first use.
 */
package com.privalio.core;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Observable;

public class AppNotifier extends Observable implements List<String> {
	/**
	 * Set on the first getInstance call and returned by every later call.
	 */
	private static AppNotifier instance = null;
	
	/**
	 * Backing store for the List interface; every List method forwards here.
	 */
	private List<String> items = new ArrayList<>();
	
	public static AppNotifier getInstance() {
		if (instance == null) {
			instance = new AppNotifier();
		}
		return instance;
	}
	
	/**
	 * Observers recognise this event by kNOTIF and read the new count from the "size" key.
	 */
	public void notifyCartNumberChanged(int newSize) {
		setChanged();
		Bundle data = new Bundle();
		data.putString("kNOTIF", "kUPDATE_CART_NUMBER");
		data.putInt("size", newSize);
		notifyObservers(data);
	}
	
	public void notifyHideThemeSelector() {
		setChanged();
		Bundle data = new Bundle();
		data.putString("kNOTIF", "kHIDE_THEME_SELECTOR");
		notifyObservers(data);
	}
	
	public void notifyUserInfoUpdated() {
		setChanged();
		Bundle data = new Bundle();
		data.putString("kNOTIF", "kUSER_INFO_UPDATED");
		notifyObservers(data);
	}
	
	public void notifyImageUpload(String file, String url) {
		setChanged();
		Bundle data = new Bundle();
		data.putString("file", file);
		data.putString("url", url);
		data.putString("kNOTIF", "kUPLOAD_IMAGE");
		notifyObservers(data);
	}
	
	/**
	 * Same as notifyLogout(true, null): the flag is true and no intent is attached.
	 */
	public void logout(){
		notifyLogout(true, null);
	}
	
	/**
	 * The intent is stored only when non-null, so observers must treat a missing kLOGOUT_WITH_VIEW
	 * key as "no intent".
	 */
	public void notifyLogout(boolean withTuto, Intent view){
		setChanged();
		Bundle data = new Bundle();
		data.putString("kNOTIF", "kLOGOUT_USER");
		data.putBoolean("kLOGOUT_WITH_TUTO", withTuto);
		if(view != null)
			data.putParcelable("kLOGOUT_WITH_VIEW", view);
		notifyObservers(data);
	}
	
	// List interface
	
	@Override
	public void add(int index, String object) {
		items.add(index, object);
		setChanged();
		notifyObservers();
	}

	@Override
	public boolean add(String object) {
		boolean result = items.add(object);
		// setChanged runs only on a real change. notifyObservers is called regardless, but
		// Observable returns without notifying unless the changed mark is set, so a no-op add
		// reaches no observer.
		if (result) {
			setChanged();
		}
		notifyObservers();
		return result;
	}

	@Override
	public boolean addAll(int location, Collection<? extends String> collection) {
		boolean result = items.addAll(location, collection);
		if (result) {
			setChanged();
		}
		notifyObservers();
		return result;
	}

	@Override
	public boolean addAll(Collection<? extends String> collection) {
		boolean result = items.addAll(collection);
		if (result) {
			setChanged();
		}
		notifyObservers();
		return result;
	}

	@Override
	public void clear() {
		// clear marks the list changed even when it was already empty, so observers are still
		// called.
		items.clear();
		setChanged();
		notifyObservers();
	}

	@Override
	public boolean contains(Object object) {
		return items.contains(object);
	}

	@Override
	public boolean containsAll(Collection<?> collection) {
		return items.containsAll(collection);
	}

	@Override
	public String get(int location) {
		return items.get(location);
	}

	@Override
	public int indexOf(Object object) {
		return items.indexOf(object);
	}

	@Override
	public boolean isEmpty() {
		return items.isEmpty();
	}

	@Override
	public Iterator<String> iterator() {
		return items.iterator();
	}

	@Override
	public int lastIndexOf(Object object) {
		return items.lastIndexOf(object);
	}

	@Override
	public ListIterator<String> listIterator() {
		return items.listIterator();
	}

	@Override
	public ListIterator<String> listIterator(int location) {
		return items.listIterator(location);
	}

	@Override
	public String remove(int location) {
		// An out-of-range index throws before setChanged, so no notification is sent in that case.
		String item = items.remove(location);
		setChanged();
		notifyObservers();
		return item;
	}

	@Override
	public boolean remove(Object object) {
		boolean result = items.remove(object);
		if (result) {
			setChanged();
		}
		notifyObservers();
		return result;
	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		boolean result = items.removeAll(collection);
		if (result) {
			setChanged();
		}
		notifyObservers();
		return result;
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		boolean result = items.retainAll(collection);
		if (result) {
			setChanged();
		}
		notifyObservers();
		return result;
	}

	@Override
	public String set(int location, String object) {
		String oldObject = items.set(location, object);
		setChanged();
		notifyObservers();
		return oldObject;
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	public List<String> subList(int start, int end) {
		// The sublist view writes straight to items. Changes made through it, or through the
		// iterators above, send no notification.
		return items.subList(start, end);
	}

	@Override
	public Object[] toArray() {
		return items.toArray();
	}

	@Override
	public <T> T[] toArray(T[] array) {
		return items.toArray(array);
	}
}

/*
 * Shows one tutorial page made of an image, a title and a description. The factory methods put
 * three resource ids into the fragment's arguments. initFromBundle then replaces the layout's
 * content only for ids above zero. onCreateView sets the fonts of the two text views once the base
 * class has returned its view.
 */
package com.privalio.fragment.tuto;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torrezo.flayr.R;
import com.privalio.fragment.base.BaseFragment;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class TutoLoginPageFragment extends BaseFragment {
	
	@BindView(R.id.titleTextView)
	TextView mTitle;
	@BindView(R.id.descriptionTextView)
	TextView mText;
	@BindView(R.id.imageView)
	ImageView mImage;

	/**
	 * Passing 0 for every id leaves the layout's own content in place, since initFromBundle
	 * skips values that are not positive.
	 */
	public static TutoLoginPageFragment newInstance(Context context) {
		return newInstance(context, 0, 0, 0);
	}
	
	/**
	 * Any id of 0 or below keeps that view as the layout defines it, so newInstance(ctx, 0,
	 * titleRes, 0) changes only the title.
	 */
	public static TutoLoginPageFragment newInstance(Context context, int imageRes, int titleRes, int textRes) {
		Bundle arguments = new Bundle(3);
		arguments.putInt("IMAGE_SRC", imageRes);
		arguments.putInt("TITLE_SRC", titleRes);
		arguments.putInt("TEXTE_SRC", textRes);
		return (TutoLoginPageFragment)instantiate(context, TutoLoginPageFragment.class.getName(), arguments);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_tuto_page_layout;
	}

	@Override
	protected void initFromBundle(Bundle args) {
		if(args.getInt("TITLE_SRC") > 0)
			mTitle.setText(args.getInt("TITLE_SRC"));
		if(args.getInt("TEXTE_SRC") > 0)
			mText.setText(args.getInt("TEXTE_SRC"));
		if(args.getInt("IMAGE_SRC") > 0)
			mImage.setImageResource(args.getInt("IMAGE_SRC"));
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View result = super.onCreateView(inflater, container, savedInstanceState);
		// This runs after super.onCreateView because mTitle and mText must be bound by then; the
		// title gets SatisfyRegular and the description the regular font.
		FontManager.applyTypeface(Font.SatisfyRegular, mTitle);
		FontManager.applyTypeface(Font.Regular, mText);
		return result;
	}
}

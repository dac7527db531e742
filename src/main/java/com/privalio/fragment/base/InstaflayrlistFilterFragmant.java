/*
 * Bottom-sheet dialog that edits two filter choices, a display mode and an optional gender, and
 * reports each change to a LoadCallback. The state lives in overview and filter. It comes from the
 * creation arguments on first show or from the saved instance state afterwards, updateViews pushes
 * it into the views, and onSaveInstanceState writes it back under the same keys. Each gender click
 * or spinner selection calls onResult at once, and dismissing the dialog calls onComplete.
 */
package com.privalio.fragment.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrezo.flayr.R;
import com.privalio.adapter.ResourceSpinnerAdapter;
import com.privalio.ui.DefaultFont;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class InstaflayrlistFilterFragmant extends BottomSheetDialogFragment implements AdapterView.OnItemSelectedListener {
    @DefaultFont(font = Font.Light)
    @Nullable
    @BindView(R.id.reset)
    protected Button mResetButton;

    @DefaultFont
    @BindView(R.id.displaySpinner)
    protected Spinner mDisplaySpinner;

    @DefaultFont
    @BindView(R.id.titleGenderTextVIew)
    protected TextView mTitleGenderTextVIew;

    @DefaultFont
    @BindView(R.id.genderWoman)
    protected Button mGenderButton;

    @DefaultFont
    @BindView(R.id.genderMan)
    protected Button mGenderManButton;

    /**
     * overview is true when the spinner's second entry is chosen. filter is "female", "male" or
     * null when no gender is chosen.
     */
    private boolean overview;
    private String filter;
    private LoadCallback listener;



    /**
     * The values travel in the arguments Bundle, so they are still present when the system
     * re-creates the fragment.
     */
    public static InstaflayrlistFilterFragmant newInstance(Context context, boolean overview, String filter) {
        Bundle arguments = new Bundle(2);
        arguments.putBoolean("overview", overview);
        arguments.putString("filter", filter);
        return (InstaflayrlistFilterFragmant) instantiate(context, InstaflayrlistFilterFragmant.class.getName(), arguments);
    }

    private void updateViews() {
        // The listener is detached while the adapter and initial selection are applied, then
        // attached again below.
        mDisplaySpinner.setOnItemSelectedListener(null);
        ResourceSpinnerAdapter<CharSequence> adapter = ResourceSpinnerAdapter.createFromTextArray(
                getActivity(),
                R.string.display_by_label,
                R.array.spinner_display_mode
        );
        mDisplaySpinner.setAdapter(adapter);

        // Position 1 means overview mode. Otherwise the spinner keeps its default first position.
        if(overview) {
            mDisplaySpinner.setSelection(1);
        }

        mDisplaySpinner.setOnItemSelectedListener(this);

        // Any other filter value, including null, leaves both buttons unselected.
        mGenderButton.setSelected("female".equals(filter));
        mGenderManButton.setSelected("male".equals(filter));
    }

    private void readArguments(Bundle arguments) {
        filter = arguments.getString("filter", null);
        overview = arguments.getBoolean("overview", false);
        updateViews();
    }

    private void notifyListener() {
        if(listener != null) {
            listener.onResult(overview, filter);
        }
    }

    public void setListener(LoadCallback listener) {
        this.listener = listener;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog window is placed at the bottom and sized from dimension resources before the
        // content is inflated.
        getDialog().getWindow().setGravity(Gravity.BOTTOM|Gravity.CENTER);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        getDialog().getWindow().setLayout(
                getResources().getDimensionPixelOffset(R.dimen.popup_width),
                getResources().getDimensionPixelOffset(R.dimen.popup_height)
        );

        View root = inflater.inflate(R.layout.fragment_instaflayrlist_filter_layout, container, false);
        ButterKnife.bind(this, root);
        FontManager.applyDefaultTypefaces(this);
        // On first creation the state comes from newInstance's arguments. After re-creation it
        // comes from the values stored in onSaveInstanceState.
        if(savedInstanceState == null) {
            readArguments(getArguments());
        } else {
            readArguments(savedInstanceState);
        }
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("overview", overview);
        outState.putString("filter", filter);
    }

    /**
     * onComplete is sent on every dismissal, after any onResult calls made while the sheet was
     * open.
     */
    @Override
    public void onDismiss(DialogInterface unused) {
        super.onDismiss(unused);
        if(listener != null) {
            listener.onComplete();
        }
    }

    @OnClick({R.id.genderWoman, R.id.genderMan})
    protected void onGenderButtonClick(Button b) {
        switch (b.getId()) {
            case R.id.genderWoman:
                // Toggles the clicked button and deselects the other one when this one becomes
                // selected. Example: with woman off and man on, a click on woman leaves woman on
                // and man off.
                mGenderButton.setSelected(!b.isSelected());

                if(mGenderManButton.isSelected()) {
                    mGenderManButton.setSelected(b.isSelected() ? false : true);
                }
                break;

            case R.id.genderMan:
                mGenderManButton.setSelected(!b.isSelected());

                if(mGenderButton.isSelected()) {
                    mGenderButton.setSelected(b.isSelected() ? false : true);
                }
                break;
        }

        // Woman wins when deriving filter, and with neither button selected the filter is cleared
        // to null.
        if (mGenderButton.isSelected()) {
            filter = "female";
        } else if (mGenderManButton.isSelected()) {
            filter = "male";
        } else {
            filter = null;
        }


        notifyListener();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Any position other than 1 turns overview off.
        overview = position == 1;
        notifyListener();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

/*
 * Dialog that edits one marketplace address: it creates the address when its id is not positive,
 * and updates or deletes it otherwise. createView builds the form, and onActivityCreated then
 * fills it from the arguments or the saved state, so the views must exist first. validateAndSave
 * marks empty required fields, copies the form into the address and starts a network request. The
 * shared request field keeps it to one request at a time and lets the cancel button abort it.
 * Separate listener objects handle clicks, text changes and request results, and on success the
 * AddressDialogListener is told and the dialog closes.
 */
package com.privalio.fragment.marketplace;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.MarketplaceAddressEntity;
import com.privalio.reponse.BaseResponse;
import com.privalio.request.AddressCreateRequest;
import com.privalio.request.AddressDeleteRequest;
import com.privalio.request.AddressUpdateRequest;
import com.privalio.request.BaseRequest;

import java.util.Arrays;
import java.util.List;

public class AddressEditDialogFragment extends DialogFragment
{
    /**
     * Bundle keys prefixed with the class name, used by both the arguments and the saved state, so
     * loadArguments reads either the same way.
     */
    private static final String ADDRESS_EXTRA_KEY = AddressEditDialogFragment.class.getName() + ".ADDRESS_EXTRA";
    private static final String ADDRESSES_AS_DEFAULT_EXTRA_KEY = AddressEditDialogFragment.class.getName() + ".ADDRESSES_AS_DEFAULT_EXTRA";

    /**
     * Form fields in the order they are validated, saved and filled; AddressFieldWatcher also
     * scans this array to find which field changed.
     */
    final int[] fieldIds = {
            R.id.aliasEditText,
            R.id.firstnameEditText,
            R.id.lastnameEditText,
            R.id.address1EditText,
            R.id.address2EditText,
            R.id.informationsEditText,
            R.id.cityEditText,
            R.id.postcodeEditText,
            R.id.phoneEditText
    };

    /**
     * Fields validateAndSave lets stay empty; every other id in fieldIds is required.
     */
    private List<Integer> optionalFieldIds = Arrays.asList(
        R.id.address2EditText,
        R.id.informationsEditText
    );

    ViewGroup rootView;

    Button deleteButton;

    private CheckBox useAsDefaultCheckBox;

    private Button cancelButton;

    private Button validateButton;

    Context appContext;

    /**
     * Set by the first validate attempt; from then on AddressFieldWatcher shows the required error
     * as soon as a field is emptied.
     */
    boolean showErrors;

    /**
     * True while a request runs; validateAndSave starts no new save meanwhile.
     */
    private boolean loading;
    private boolean addressesAsDefault;
    /**
     * Set when the default checkbox must stay checked and disabled, so setLoading never re-enables
     * it.
     */
    private boolean defaultLocked;

    private MarketplaceAddressEntity address;
    String requiredFieldError;
    private AddressDialogListener listener;
    /**
     * Latest create, update or delete request; checked before a new one starts and cancelled by
     * the cancel button.
     */
    BaseRequest request;

    private TextWatcher textWatcher = new AddressFieldWatcher(this);

    private View.OnClickListener clickListener = new AddressDialogClickListener(this);

    private ResponseListener<BaseResponse> successListener = new SaveResponseListener(this);

    private ErrorListener errorListener = new SaveErrorListener(this);

    /**
     * A null address opens the form for a new one; addressesAsDefault forces the saved address to
     * be the default.
     */
    public static AddressEditDialogFragment newInstance(Context context, MarketplaceAddressEntity address, boolean addressesAsDefault)
    {
        Bundle args = new Bundle(1);
        args.putParcelable(ADDRESS_EXTRA_KEY, address);
        args.putBoolean(ADDRESSES_AS_DEFAULT_EXTRA_KEY, addressesAsDefault);
        return (AddressEditDialogFragment) instantiate(context, AddressEditDialogFragment.class.getName(), args);
    }

    public static AddressEditDialogFragment newInstance(Context context, boolean addressesAsDefault)
    {
        return newInstance(context, null, addressesAsDefault);
    }

    private void loadArguments(Bundle bundle)
    {
        if (bundle != null)
        {
            address = bundle.getParcelable(ADDRESS_EXTRA_KEY);
            addressesAsDefault = bundle.getBoolean(ADDRESSES_AS_DEFAULT_EXTRA_KEY);

            // A missing address becomes an empty entity, so populateFields and saveFields always
            // have an object to work on.
            if (address == null)
                address = new MarketplaceAddressEntity();

            populateFields();

            // Only an existing address can be deleted
            if (address.getIdAddress() > 0)
            {
                rootView.findViewById(R.id.deleteLayout).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.deleteButton).setOnClickListener(clickListener);
            }

            // The box is locked checked when the caller asked for a default, or when the existing
            // address is already the default, so the default cannot be unset here.
            if (addressesAsDefault || (address.getIdAddress() > 0 && address.isDefault()))
            {
                defaultLocked = true;
                useAsDefaultCheckBox.setChecked(true);
                useAsDefaultCheckBox.setEnabled(false);
            }
        }
    }

    /**
     * delete picks which progress bar shows, progressDelete for true and progressSave for false;
     * turning loading off hides both.
     */
    void setLoading(boolean loading, boolean delete)
    {
        this.loading = loading;

        for (int id : fieldIds)
            rootView.findViewById(id).setEnabled(!loading);

        // During loading the box is only disabled when addressesAsDefault is set. A box locked by
        // loadArguments stays disabled.
        useAsDefaultCheckBox.setEnabled(!defaultLocked && !(loading && addressesAsDefault));

        // The assert is only checked when Java assertions are enabled.
        assert getView() != null;

        if (loading)
        {
            int progressBarId = delete? R.id.progressDelete : R.id.progressSave;
            getView().findViewById(progressBarId).setVisibility(View.VISIBLE);
        }
        else
        {
            getView().findViewById(R.id.progressSave).setVisibility(View.GONE);
            getView().findViewById(R.id.progressDelete).setVisibility(View.GONE);
        }
    }

    /**
     * Index 0 of the country code array; the form has no country field, so every saved address
     * gets this code.
     */
    private String getDefaultCountryCode()
    {
        return getResources().getStringArray(R.array.label_address_countries_codes)[0];
    }

    private void saveFields()
    {
        for (int viewId : fieldIds)
        {
            // Values are trimmed, so input made only of spaces is saved as an empty string.
            String text = ((EditText) rootView.findViewById(viewId)).getText().toString().trim();

            switch (viewId)
            {
                case R.id.lastnameEditText:
                    address.setLastname(text);
                    break;
                case R.id.firstnameEditText:
                    address.setFirstname(text);
                    break;
                case R.id.address1EditText:
                    address.setAddress1(text);
                    break;
                case R.id.address2EditText:
                    address.setAddress2(text);
                    break;
                case R.id.postcodeEditText:
                    address.setPostcode(text);
                    break;
                case R.id.cityEditText:
                    address.setCity(text);
                    break;
                case R.id.informationsEditText:
                    address.setInformations(text);
                    break;
                case R.id.phoneEditText:
                    address.setPhone(text);
                    break;
                case R.id.aliasEditText:
                    address.setAlias(text);
                    break;
            }
        }

        // Country name and code both come from index 0 of their arrays, so those two entries have
        // to match.
        address.setCountryName(getResources().getStringArray(R.array.label_address_countries)[0]);
        address.setIsoCode(getDefaultCountryCode());
        address.setDefault(useAsDefaultCheckBox.isChecked());
    }

    /**
     * Fills each form field from address, so both rootView and address must be set before it runs.
     */
    private void populateFields()
    {
        for (int viewId : fieldIds)
        {
            String value = "";

            switch (viewId)
            {
                case R.id.lastnameEditText:
                    value = address.getLastname();
                    break;
                case R.id.firstnameEditText:
                    value = address.getFirstname();
                    break;
                case R.id.address1EditText:
                    value = address.getAddress1();
                    break;
                case R.id.address2EditText:
                    value = address.getAddress2();
                    break;
                case R.id.postcodeEditText:
                    value = address.getPostcode();
                    break;
                case R.id.cityEditText:
                    value = address.getCity();
                    break;
                case R.id.informationsEditText:
                    value = address.getInformations();
                    break;
                case R.id.phoneEditText:
                    value = address.getPhone();
                    break;
                case R.id.aliasEditText:
                    value = address.getAlias();
                    break;
            }

            ((TextView) rootView.findViewById(viewId)).setText(value);
        }
    }

    /**
     * Every required field is checked before deciding, so all empty ones get their error at once.
     * Example: alias filled and firstname blank gives firstname the error and valid false.
     */
    final void validateAndSave()
    {
        boolean valid = true;
        showErrors = true;

        for (int viewId : fieldIds)
        {
            if (optionalFieldIds.contains(viewId))
                continue;

            EditText editText = (EditText) rootView.findViewById(viewId);
            String value = editText.getText().toString().trim();

            if (value.isEmpty())
            {
                editText.setError(requiredFieldError);
                valid = false;
            }
        }

        // While a request is loading, errors are still marked but nothing is saved.
        if (valid && !loading)
        {
            saveFields();

            // A non-positive id is sent as a create and a positive one as an update; for example
            // id 0 creates and id 42 updates.
            if (address.getIdAddress() <= 0)
                createAddress();
            else
                updateAddress();
        }
    }

    private void updateAddress()
    {
        // A request still running blocks a new one, so repeated taps start at most one at a time.
        if (request != null && request.isRunning())
            return;

        request = new AddressUpdateRequest(address, successListener, errorListener);
        // Loading is switched on before the request is sent, so the response listeners'
        // setLoading(false) comes after it.
        setLoading(true, false);
        request.deliverCachedThenQueue();
    }

    /**
     * Deletion reuses the save listeners, so a successful delete also reports onAddressSaved and
     * dismisses the dialog.
     */
    final void deleteAddress()
    {
        if (request != null && request.isRunning())
            return;

        request = new AddressDeleteRequest(address, successListener, errorListener);
        setLoading(true, true);
        request.deliverCachedThenQueue();
    }

    private void createAddress()
    {
        if (request != null && request.isRunning())
            return;

        request = new AddressCreateRequest(address, successListener, errorListener);
        setLoading(true, false);
        request.deliverCachedThenQueue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return createView(inflater, container, savedInstanceState);
    }

    public ViewGroup createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Every form view is looked up from rootView, so this must run before loadArguments or any
        // listener touches them.
        rootView = (ViewGroup) inflater.inflate(R.layout.activity_postal_address, container, false);

        // The application context is kept for the result listeners' toasts.
        appContext = getActivity().getApplicationContext();

        for (int id : fieldIds)
            ((EditText) rootView.findViewById(id)).addTextChangedListener(textWatcher);

        useAsDefaultCheckBox = (CheckBox) rootView.findViewById(R.id.useAsDefaultCheckBox);
        cancelButton = (Button) rootView.findViewById(R.id.cancelButton);
        validateButton = (Button) rootView.findViewById(R.id.validateButton);
        // deleteButton gets its click listener only in loadArguments, and only for an existing
        // address.
        deleteButton = (Button) rootView.findViewById(R.id.deleteButton);

        cancelButton.setOnClickListener(clickListener);
        validateButton.setOnClickListener(clickListener);

        requiredFieldError = getString(R.string.field_required);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Drops the title bar and lets the window resize for the soft keyboard, which starts
        // hidden.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                );
    }

    /**
     * Called by SaveResponseListener after a successful create, update or delete.
     */
    public void notifyListenerAndDismiss()
    {
        if (listener != null)
            listener.onAddressSaved(this, address);

        dismiss();
    }

    public void setListener(AddressDialogListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Saved state, when present, is used in place of the arguments, since onSaveInstanceState
        // writes the same two keys.
        loadArguments((savedInstanceState == null ? getArguments() : savedInstanceState));
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable(ADDRESS_EXTRA_KEY, address);
        outState.putBoolean(ADDRESSES_AS_DEFAULT_EXTRA_KEY, addressesAsDefault);
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        // Platform cancellation ends here, and AddressDialogClickListener also calls this by hand
        // for the cancel button.
        super.onCancel(dialog);

        if (listener != null)
            listener.onCancel(this);
    }
}

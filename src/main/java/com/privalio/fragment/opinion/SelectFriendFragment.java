/*
 * Base screen listing users in checkable rows below a header of share entries and above a validate
 * button. onCreateView binds the views and wires the package-level click and scroll listeners to
 * the abstract hooks. It then creates the adapter over users and calls loadUsers, so subclasses
 * must prepare their state before calling super. The list has one non-selectable header row at
 * position 0 and one spacer footer at the end, which is why row scans run from 1 to count minus 2.
 * Inviting from contacts goes through a permission check and a contact picker to
 * handleContactResult, which texts the contact's mobile number or else emails them.
 */
package com.privalio.fragment.opinion;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrezo.flayr.R;
import com.privalio.adapter.UserListAdapter2;
import com.privalio.entity.UserEntity;
import com.privalio.fragment.base.BaseFragment;
import com.privalio.ui.Dialogs;
import com.privalio.ui.FlayredImageView;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.ui.PressAlphaTouchListener;
import com.privalio.util.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectFriendFragment extends BaseFragment {
    /**
     * Request codes that route the picker result to onActivityResult and the permission answer to
     * onRequestPermissionsResult.
     */
    private static final int PICK_CONTACT_REQUEST = 9969;
    private static final int READ_CONTACTS_REQUEST = 3;
    protected ListView userListView;
    protected Button validateButton;
    protected Button actionButton, retryButton;
    protected ImageView emptyImageView;
    /**
     * Shown by the first-page listener when no users come back; HeaderLayoutListener sets its top
     * margin to the header height.
     */
    protected RelativeLayout emptyLayout;
    protected UserListAdapter2 adapter;
    protected View progressView;
    protected View headerView;
    /**
     * Created in onCreateView and given to the adapter. The load listeners change it in place and
     * then notify the adapter.
     */
    protected List<UserEntity> users;
    protected TextView headerTitle, headerSubtitle;
    /**
     * Error state shown when a failed first load leaves no rows;
     * InviteContributorFragment.loadUsers hides it again.
     */
    protected LinearLayout emptyStateLayout;
    protected TextView fbLayout, gpLayout, contactLayout, emailLayout;
    /**
     * Loading overlay shown and hidden through setFlayrVisible while an invite is being sent.
     */
    protected RelativeLayout flayrView;
    protected FlayredImageView flayredImage;
    /**
     * The message texts are saved by startContactPick so they are still available when the picker
     * result reaches handleContactResult.
     */
    private String smsBody;
    private String emailBody;
    private String emailSubject;

    public SelectFriendFragment() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_base_select_friend;
    }

    @Override
    protected void initFromBundle(Bundle bundle) {

    }

    /**
     * Start an activity to pick a contact
     */
    protected void startContactPick(String smsBody, String emailBody, String emailSubject) {
        this.smsBody = smsBody;
        this.emailBody = emailBody;
        this.emailSubject = emailSubject;
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_CONTACTS);
        if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
            Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(pickContactIntent, PICK_CONTACT_REQUEST);
        }
        else {
            requestPermissions(
                    new String[] {Manifest.permission.READ_CONTACTS},
                    READ_CONTACTS_REQUEST);
        }

    }

    abstract void loadUsers();

    /**
     * Showing also starts the image animation; hiding only removes the overlay.
     */
    protected void setFlayrVisible(boolean visible) {

        if (visible) {
            flayredImage.startLoading();
            flayrView.setVisibility(View.VISIBLE);
        }
        else {
            flayrView.setVisibility(View.GONE);
        }
    }

    /**
     * Collects checked rows while skipping position 0, the header, and the last position, the
     * footer. With 5 users the wrapped adapter count is 7, so positions 1 to 5 are read. A
     * position that was never checked reads as false.
     */
    protected List<UserEntity> getSelectedUsers() {
        List<UserEntity> selected = new ArrayList<>();
        SparseBooleanArray checkedItemPositions = userListView.getCheckedItemPositions();
        for (int i = 1; i < userListView.getAdapter().getCount() - 1; i++) {
            if (checkedItemPositions.get(i)) {
                selected.add((UserEntity) userListView.getItemAtPosition(i));
            }
        }
        return selected;
    }

    abstract void loadMore();

    abstract void onValidate();

    abstract void shareOnFacebook();

    abstract void shareOnGooglePlus();

    abstract void inviteFromContacts();

    abstract void sendEmailInvite();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful contact pick is handled; other request codes and cancelled picks stop
        // after the superclass call.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PICK_CONTACT_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    handleContactResult(data.getData());
                }
                break;
        }
    }

    /**
     * Resolves the picked contact's id, then looks for a mobile number. If one is found, an SMS
     * composer opens with smsBody. Otherwise the first non-null email address gets an email with
     * the saved subject and body. A toast is shown if neither exists.
     */
    private void handleContactResult(Uri contactData) {
        Cursor cursor =  getActivity().getContentResolver().query(contactData, new String[] {ContactsContract.Data._ID} , null, null, null);
        String number = null;
        String email = null;

        assert cursor != null;
        String id = null;
        // id stays null when the picked URI yields no row.
        if (cursor.moveToFirst()) {
            id = cursor.getString(cursor.getColumnIndex(ContactsContract.Data._ID));
        }
        cursor.close();

        // Only phone rows of mobile type for this contact are asked for. The type is a literal in
        // the selection, while the contact id is bound as an argument. Only the first matching row
        // is read.
        cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER}, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = " + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, new String[]{id}, null);

        if (cursor != null && cursor.moveToFirst()) {
            number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            cursor.close();
        }
        else {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (number == null) {
            // Rows are scanned until one has a non-null address, so a contact with several emails
            // gets the first usable one.
            cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);

            assert cursor != null;
            while (cursor.moveToNext()) {
                email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                if (email != null) {
                    break;
                }
            }

            cursor.close();

            if (email != null) {
                ShareUtils.sendEmail(getActivity(), email, emailSubject, emailBody);
                return;
            }
            Toast.makeText(getActivity(), getResources().getString(R.string.can_t_process_contact), Toast.LENGTH_SHORT).show();
            return;
        }

        // The number goes into both the address extra and the sms: URI, and the saved text goes
        // into sms_body.
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);

        smsIntent.putExtra("address", number);
        smsIntent.putExtra("sms_body",smsBody);
        smsIntent.setData(Uri.parse("sms:" + number));

        startActivity(smsIntent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // bindViews must run before any listener is set, since it assigns every view field used
        // below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bindViews(view, inflater);
        validateButton.setOnClickListener(new ValidateClickListener(this));
        retryButton.setOnTouchListener(new PressAlphaTouchListener(1.0F));
        retryButton.setOnClickListener(new RetryClickListener(this));
        actionButton.setOnTouchListener(new PressAlphaTouchListener(1.0F));
        actionButton.setOnClickListener(new AddFriendsClickListener(this));
        fbLayout.setOnClickListener(new FacebookClickListener(this));
        gpLayout.setOnClickListener(new GooglePlusClickListener(this));
        contactLayout.setOnClickListener(new ContactsClickListener(this));
        emailLayout.setOnClickListener(new EmailClickListener(this));

        users = new ArrayList<>();
        adapter = new UserListAdapter2(getActivity(), users);

        userListView.setAdapter(adapter);
        userListView.setOnScrollListener(new LoadMoreScrollListener(this));
        // loadUsers runs last, after the adapter and scroll listener are in place. For a subclass,
        // it runs inside its super.onCreateView call, before the subclass's own code after that
        // call.
        loadUsers();
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case READ_CONTACTS_REQUEST:
                // An empty grantResults counts as denied and leads to the snackbar, like an
                // explicit refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(pickContactIntent, PICK_CONTACT_REQUEST);
                }
                else {
                    Dialogs.showSnackbarWithAction(userListView, R.string.read_contact_error, 0, R.string.ok, new ReadContactErrorActionListener(this));
                }
                break;
        }
    }

    /**
     * The header and footer are added before onCreateView sets the adapter, which ListView
     * requires on older platform versions. Both are added as non-selectable, which keeps them out
     * of the checked state.
     */
    private void bindViews(View view, LayoutInflater inflater) {
        userListView = (ListView) view.findViewById(R.id.userListView);
        validateButton = (Button) view.findViewById(R.id.validateButton);
        progressView = view.findViewById(android.R.id.progress);
        emptyStateLayout = (LinearLayout) view.findViewById(R.id.emptyStateLayout);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.emptyLayout);
        emptyImageView = (ImageView) view.findViewById(R.id.imageView2);
        TextView emptyLabelTextView = (TextView) view.findViewById(R.id.empty2SentenceTextView);
        actionButton = (Button) view.findViewById(R.id.actionButton);
        retryButton = (Button) view.findViewById(R.id.retryButton);
        flayrView = (RelativeLayout) view.findViewById(R.id.flayrView);
        flayredImage = (FlayredImageView) view.findViewById(R.id.flayredImageView);

        // Inflated with the list as parent only for layout params. The title, subtitle and the
        // four share entries live inside this header row.
        headerView = inflater.inflate(R.layout.cell_add_friend_header, userListView, false);
        headerTitle = (TextView) headerView.findViewById(R.id.textView1);
        headerSubtitle = (TextView) headerView.findViewById(R.id.textView112);
        fbLayout = (TextView) headerView.findViewById(R.id.fb_layout);
        gpLayout = (TextView) headerView.findViewById(R.id.gp_layout);
        contactLayout = (TextView) headerView.findViewById(R.id.contact_layout);
        emailLayout = (TextView) headerView.findViewById(R.id.email_layout);
        userListView.addHeaderView(headerView, null, false);

        // A blank spacer row, footer_bar_size tall, at the end of the list. It is the last
        // position that getSelectedUsers and markSelectedUsers skip, and the footer count
        // LoadMoreScrollListener subtracts.
        View footerView = new View(getActivity());
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.footer_bar_size)));
        userListView.addFooterView(footerView, null, false);

        FontManager.applyTypeface(Font.Semibold, emptyLabelTextView);
        FontManager.applyTypeface(Font.Semibold, actionButton);
        FontManager.applyTypeface(Font.Regular, retryButton);
        FontManager.applyTypeface(Font.Regular, headerTitle);
        FontManager.applyTypeface(Font.Regular, fbLayout);
        FontManager.applyTypeface(Font.Regular, gpLayout);
        FontManager.applyTypeface(Font.Regular, contactLayout);
        FontManager.applyTypeface(Font.Regular, emailLayout);
        FontManager.applyTypeface(Font.Regular, (TextView) headerView.findViewById(R.id.textView2));
        FontManager.applyTypeface(Font.Regular, headerSubtitle);
        FontManager.applyTypeface(Font.Regular, validateButton);

        // Registered once the header exists; HeaderLayoutListener uses its measured height for the
        // empty layout's margin.
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));

    }

}

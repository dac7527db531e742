/*
 * Edits one collection: its title, its private flag and its deletion, with links to screens for
 * inviting contributors and asking for opinions. onCreate loads the collection from saved state or
 * the intent and fills the title field and the switch. saveCollection and deleteCollection each
 * show the loading overlay and send a request whose outcome goes to the matching success or error
 * listener. Each request field holds at most one live request, because a still-running one is
 * cancelled before a new one replaces it.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privalio.entity.CollectionEntity;
import com.privalio.request.CollectionDeleteRequest;
import com.privalio.request.CollectionSaveRequest;
import com.privalio.ui.FlayredImageView;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

public class CollectionSettingsActivity extends BaseActivity {

  /**
   * The collection being edited. It is set in onCreate and written back in onSaveInstanceState so
   * it survives recreation.
   */
  CollectionEntity collection;
  @BindView(R.id.flayrView)
  protected RelativeLayout mFlayrContainer;
  @BindView(R.id.flayredImageView)
  protected FlayredImageView mFlayrLoadingImageView;
  @BindView(R.id.deleteButton)
  protected Button mDeleteButton;
  @BindView(R.id.titleEditText)
  protected EditText mTitleEditText;
  @BindView(R.id.privateSwitch)
  protected SwitchCompat mPrivateSwitch;

  private CollectionSaveRequest saveRequest;
  private CollectionDeleteRequest deleteRequest;

  private void deleteCollection() {

    // Cancelling first means a repeated tap never leaves two delete calls running from this
    // activity.
    if (deleteRequest != null && deleteRequest.isRunning()) {
      deleteRequest.cancel();
    }

    setLoading3(true);

    deleteRequest = new CollectionDeleteRequest(collection.getId(),
        new CollectionDeleteSuccessListener(this),
        new CollectionDeleteErrorListener(this));
    deleteRequest.execute();
  }

  /**
   * Sends the title text and switch state as they are at the moment of the call, not the values
   * loaded in onCreate.
   */
  final void saveCollection() {

    if (saveRequest != null && saveRequest.isRunning()) {
      saveRequest.cancel();
    }

    setLoading3(true);

    saveRequest = new CollectionSaveRequest(collection.getId(),
        mTitleEditText.getText().toString(),
        mPrivateSwitch.isChecked(),
        new CollectionSaveSuccessListener(this),
        new CollectionSaveErrorListener(this));
    saveRequest.execute();
  }

  public static Intent createIntent(Context context, CollectionEntity collection) {
    // The collection travels under the "collection" key that onCreate reads.
    return new Intent(context, CollectionSettingsActivity.class)
        .putExtra("collection", collection);
  }

  /**
   * Reports RESULT_OK to the caller and closes the screen. Because it is package-private and
   * final, classes in this package can call it.
   */
  final void finishWithResultOk() {
    setResult(RESULT_OK);
    finish();
  }

  private void openAskOpinion() {
    // Opens AskOpinionActivity for this collection, sliding in from the right.
    Intent intent = AskOpinionActivity.createIntent(asContext(), collection);
    startActivity(intent);
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  private void openInviteContributor() {
    // Opens InviteContributorActivity with the collection under the same "collection" key.
    Intent addContributorIntent = new Intent(CollectionSettingsActivity.this, InviteContributorActivity.class);
    addContributorIntent.putExtra("collection", collection);
    startActivity(addContributorIntent);
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  @Override
  protected String getScreenName() {
    return getString(R.string.screen_name_flayrlist_settings);
  }

  /**
   * Showing restarts the loading animation and reveals the overlay; hiding only sets the overlay
   * to GONE.
   */
  protected void setLoading3(boolean isLoading) {
    if (isLoading) {
      mFlayrLoadingImageView.startLoading();
      mFlayrContainer.setVisibility(View.VISIBLE);
    } else {
      mFlayrContainer.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.whoGiveReviewsTextView)
  public void onAskOpinionClick(View view) {
    openAskOpinion();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_collection_settings);

    FontManager.applyTypeface(Font.Regular, mDeleteButton);
    FontManager.applyTypeface(Font.Regular, mTitleEditText);

    TextView textView = (TextView) findViewById(R.id.whoGiveReviewsTextView);
    FontManager.applyTypeface(Font.Regular, textView);

    TextView privateFlayrlistTextView = (TextView) findViewById(R.id.privateFlayrlistTextView);
    FontManager.applyTypeface(Font.Regular, privateFlayrlistTextView);

    TextView textView2 = (TextView) findViewById(R.id.whoContributeTextView);
    FontManager.applyTypeface(Font.Regular, textView2);

    // Saved state takes priority over the intent, so the collection survives recreation.
    if (savedInstanceState != null) {
      collection = savedInstanceState.getParcelable("collection");
    } else {
      collection = getIntent().getParcelableExtra("collection");
    }

    // The screen needs a collection, but this assert only runs when assertions are enabled.
    assert (collection != null);

    setTitleText(collection.getTitle());
    mTitleEditText.setText(collection.getTitle());

    // Sets the switch in both cases, so the form always mirrors the collection's private flag.
    if (collection.isPrivate()) {
      mPrivateSwitch.setChecked(true);
    } else {
      mPrivateSwitch.setChecked(false);
    }

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.settings_activity_actions, menu);

    MenuItem saveButton = menu.findItem(R.id.action_save);
    View actionView = saveButton.getActionView();
    RelativeLayout wrapper = (RelativeLayout) actionView.findViewById(R.id.settingsWrapper);
    // The save item uses a custom action view, so its click goes to this wrapper listener rather
    // than through onOptionsItemSelected.
    wrapper.setOnClickListener(new CollectionSettingsActionClickListener(this));

    return super.onCreateOptionsMenu(menu);
  }

  @OnClick(R.id.deleteButton)
  public void onDeleteButtonClick(View view) {
    deleteCollection();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;

    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        // Slides vertically, unlike the horizontal transitions used when opening the sub-screens.
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
        handled = true;
        break;
      default:
        handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

  @Override
  protected void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    bundle.putParcelable("collection", collection);
  }

  @OnClick(R.id.whoContributeTextView)
  public void onWhoContributeClick(View view) {
    openInviteContributor();
  }


}

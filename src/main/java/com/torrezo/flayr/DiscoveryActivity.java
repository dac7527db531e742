/*
 * Hosts a DiscoveryFragment. createFragment delegates to the protected createDiscoveryFragment,
 * which a subclass may override to supply its own fragment.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privalio.fragment.discovery.DiscoveryFragment;

public class DiscoveryActivity extends FragmentHostActivity {

  public static Intent createIntent(Context context, Intent logoutView) {
    Intent intent = new Intent(context, DiscoveryActivity.class);
    // The logout intent is stored as a nested extra under "kLOGOUT_WITH_VIEW" only when one is
    // given; null leaves the key absent.
    if (logoutView != null) {
      intent.putExtra("kLOGOUT_WITH_VIEW", logoutView);
    }
    return intent;
  }

  @Override
  protected String getScreenName() {
    return getString(R.string.screen_name_register_discovery);
  }

  @Override
  protected Fragment createFragment(Bundle savedInstanceState) {
    return createDiscoveryFragment(savedInstanceState);
  }


  protected DiscoveryFragment createDiscoveryFragment(Bundle savedInstanceState) {
    return DiscoveryFragment.newInstance(this, savedInstanceState);
  }

}

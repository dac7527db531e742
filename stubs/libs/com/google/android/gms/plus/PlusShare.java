/*
 * Stands in for Google+ sharing (PlusShare and its Builder); stand-in, not the real library. The
 * builder makes a plain send intent aimed at the Google+ app, with the recipients' ids and names
 * as extras.
 */
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.plus.model.people.Person;

import java.util.ArrayList;
import java.util.List;

public final class PlusShare {
    public static final String EXTRA_RECIPIENT_IDS = "recipient_ids";
    public static final String EXTRA_RECIPIENT_NAMES = "recipient_names";

    private PlusShare() {
    }

    public static Person createPerson(String id, String displayName) {
        return new Person(id, displayName, null, true);
    }

    public static class Builder {
        private final Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.google.android.apps.plus");

        public Builder(Activity activity) {
        }

        public Builder setType(String type) {
            intent.setType(type);
            return this;
        }

        public Builder setText(CharSequence text) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        /**
         * The sharing user is not put in the intent; only the recipients are.
         */
        public Builder setRecipients(Person user, List<Person> recipients) {
            ArrayList<String> ids = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            for (Person recipient : recipients) {
                ids.add(recipient.getId());
                names.add(recipient.getDisplayName());
            }
            intent.putStringArrayListExtra(EXTRA_RECIPIENT_IDS, ids);
            intent.putStringArrayListExtra(EXTRA_RECIPIENT_NAMES, names);
            return this;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}

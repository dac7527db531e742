/*
 * Stands in for the Google+ people API (Plus.PeopleApi and its LoadPeopleResult); stand-in, not the
 * real library. It answers with the account a test hands it through setAccount; with none, there
 * is no current person and loading people fails as without the service.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

import java.util.ArrayList;
import java.util.List;

public class People {
    private static Person currentPerson;
    private static List<Person> visiblePeople = new ArrayList<>();

    /**
     * For tests: the signed-in account's own person and the people in its circles.
     */
    public static synchronized void setAccount(Person person, List<Person> circles) {
        currentPerson = person;
        visiblePeople = new ArrayList<>(circles);
    }

    People() {
    }

    public Person getCurrentPerson(GoogleApiClient client) {
        synchronized (People.class) {
            return currentPerson;
        }
    }

    /**
     * The order and the page token are ignored: every person is answered on one page.
     */
    public PendingResult<LoadPeopleResult> loadVisible(GoogleApiClient client, int orderBy, String pageToken) {
        synchronized (People.class) {
            Status status = currentPerson != null ? Status.RESULT_SUCCESS : new Status(CommonStatusCodes.API_NOT_CONNECTED);
            return PendingResults.immediatePendingResult(new LoadPeopleResult(status, new PersonBuffer(visiblePeople)));
        }
    }

    public static class LoadPeopleResult implements Result {
        private final Status status;
        private final PersonBuffer personBuffer;

        LoadPeopleResult(Status status, PersonBuffer personBuffer) {
            this.status = status;
            this.personBuffer = personBuffer;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public PersonBuffer getPersonBuffer() {
            return personBuffer;
        }
    }
}

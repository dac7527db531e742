/*
 * Stands in for a Google+ person (model.people.Person); stand-in, not the real library. Tests make
 * people with the constructor and hand them to People.setAccount.
 */
package com.google.android.gms.plus.model.people;

public class Person {
    private final String id;
    private final String displayName;
    private final Image image;
    private final boolean plusUser;

    public Person(String id, String displayName, String imageUrl, boolean plusUser) {
        this.id = id;
        this.displayName = displayName;
        this.image = new Image(imageUrl);
        this.plusUser = plusUser;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Image getImage() {
        return image;
    }

    public boolean isPlusUser() {
        return plusUser;
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}

package com.drasalin.game.bean;

/**
 * An album photo of the logged-in user, as login.do sends it in the user's photos list; kept in the local database.
 */
public class PhotosBean {

    private Long id;
    private String photo_url;

    public PhotosBean() {
    }

    public PhotosBean(Long id, String photo_url) {
        this.id = id;
        this.photo_url = photo_url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }
}

package com.qualaro.model;

/** The signed-in customer; null while nobody is signed in. */
public class UserSession {
    /**
     * Static, so the whole process shares one customer; setCurrentUser(null) signs out.
     */
    private static UserSession currentUser;

    public String id;
    public String email;
    public String name;
    public String accessToken;
    public float currentRewardPoints;
    /** The customer's default address; null when none is saved. */
    public CustomerAddress defaultAddress;

    public UserSession(String id, String email, String name, String accessToken) {
        this.id = id;
        this.email = email;
        this.name = name;
        this.accessToken = accessToken;
    }

    public static UserSession getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(UserSession user) {
        currentUser = user;
    }
}

package com.qualaro.robin.kotlin.data.model.response

/** The API client the app signs in as. */
class Client {
    /** Access to the stored client; the splash sign-in is handed one. */
    interface Dao
}

/*
 * Retrofit calls for a customer's loyalty record, each keyed by app id plus email or id. They look
 * a customer up, read the profile, earn a rule's points and set the birthdate. Each returns a
 * Deferred that the caller awaits for the parsed response.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.CustomerByEmailResponse
import com.qualaro.robin.kotlin.data.model.response.CustomerProfileResponse
import com.qualaro.robin.kotlin.data.model.response.CustomerResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CustomerApi {
    @GET("/api/v1/customers/by-email")
    fun getCustomerByEmailAsync(@Query("appid") appId: String, @Query("email") email: String): Deferred<CustomerByEmailResponse>

    @GET("/api/v1/customers/profile")
    fun getCustomerProfileAsync(@Query("appid") appId: String, @Query("email") email: String): Deferred<CustomerProfileResponse>

    /**
     * Sends customer_id as a number, and the email query as well.
     */
    @GET("/api/v1/customers/by-id")
    fun getCustomerByIdAsync(
        @Query("appid") appId: String, @Query("customer_id") customerId: Int, @Query("email") email: String
    ): Deferred<CustomerResponse>

    /** Earns the points of a rule (such as "leave_review") for the customer. */
    @POST("/api/v1/customers/points/redeem")
    fun redeemEarnPointsAsync(
        @Query("appid") appId: String, @Query("email") email: String, @Query("rule_type") ruleType: String
    ): Deferred<CustomerResponse>

    /**
     * Replies with the same profile type that getCustomerProfileAsync reads.
     */
    @POST("/api/v1/customers/birthdate")
    fun updateBirthdateAsync(
        @Query("appid") appId: String, @Query("email") email: String, @Query("birthdate") birthdate: String
    ): Deferred<CustomerProfileResponse>
}

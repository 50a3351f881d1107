/*
 * Declares the customer profile and loyalty calls as ApiCall values. Its companion builds
 * CustomerRepositoryImpl from loosely typed factory arguments.
 */
package repository

import android.content.Context
import app.common.ApiCall
import app.service.ServiceFactory
import com.qualaro.robin.kotlin.data.model.response.CustomerByEmailResponse
import com.qualaro.robin.kotlin.data.model.response.CustomerProfileResponse
import com.qualaro.robin.kotlin.data.model.response.CustomerResponse
import com.qualaro.robin.kotlin.data.network.CustomerApi

interface CustomerRepository {
    fun getCustomerByEmail(email: String): ApiCall<CustomerByEmailResponse>
    fun getCustomerProfile(email: String): ApiCall<CustomerProfileResponse>
    fun getCustomerById(customerId: Int, email: String): ApiCall<CustomerResponse>
    fun redeemEarnPoints(email: String, ruleType: String): ApiCall<CustomerResponse>
    fun updateBirthdate(email: String, birthdate: String): ApiCall<CustomerProfileResponse>

    /** args[0] must be a Context and args[1] a CustomerApi. */
    companion object : ServiceFactory<CustomerRepository>() {
        // Both arguments are checked, and a wrong or missing one throws IllegalArgumentException;
        // only the CustomerApi is passed on, and the Context is required but not kept.
        override fun create(vararg args: Any): CustomerRepository {
            require(args.getOrNull(0) is Context) { "args[0] must be a Context" }
            return CustomerRepositoryImpl(args.getOrNull(1) as? CustomerApi ?: throw IllegalArgumentException("args[1] must be a CustomerApi"))
        }
    }
}

/*
 * Implements each customer call by wrapping the matching CustomerApi Deferred method in an
 * ApiCall. Every call sends AppConstants.APP_ID as its first argument.
 */
package repository

import app.common.ApiCall
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.network.CustomerApi
import kotlinx.coroutines.Deferred

internal class CustomerRepositoryImpl(private val customerApi: CustomerApi) : CustomerRepository {
    /**
     * The request lambda runs only inside execute, so nothing is sent when the ApiCall is built,
     * and each execute starts a new request.
     */
    private fun <T> call(request: () -> Deferred<T>): ApiCall<T> = object : ApiCall<T>() {
        override suspend fun execute(): T = request().await()
    }

    override fun getCustomerByEmail(email: String) = call { customerApi.getCustomerByEmailAsync(AppConstants.APP_ID, email) }

    override fun getCustomerProfile(email: String) = call { customerApi.getCustomerProfileAsync(AppConstants.APP_ID, email) }

    override fun getCustomerById(customerId: Int, email: String) =
        call { customerApi.getCustomerByIdAsync(AppConstants.APP_ID, customerId, email) }

    override fun redeemEarnPoints(email: String, ruleType: String) =
        call { customerApi.redeemEarnPointsAsync(AppConstants.APP_ID, email, ruleType) }

    override fun updateBirthdate(email: String, birthdate: String) =
        call { customerApi.updateBirthdateAsync(AppConstants.APP_ID, email, birthdate) }
}

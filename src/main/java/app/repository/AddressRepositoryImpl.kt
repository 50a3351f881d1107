/*
 * Holds a Context and a MyAddressApi and adds no behavior beyond AddressRepository.
 */
package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.network.MyAddressApi

class AddressRepositoryImpl(
    private val context: Context,
    private val myAddressApi: MyAddressApi
) : AddressRepository {
}

package com.qualaro.robin.kotlin.data.network

/** No address calls are made yet; AddressRepositoryImpl only holds it. */
interface MyAddressApi

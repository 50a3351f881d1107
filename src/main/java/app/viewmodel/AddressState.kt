package app.viewmodel

/** The address form's bound state (AddressFormBinding's `address` variable). */
class AddressState

package profile

import androidx.lifecycle.ViewModel

/** The profile screen's view model, which the redeem screens take from their owner. */
class ProfileViewModel : ViewModel()

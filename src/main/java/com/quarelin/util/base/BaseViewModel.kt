package com.quarelin.util.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The view model base of the com.quarelin.util.base screens; BaseActivity creates it per screen. */
open class BaseViewModel(application: Application) : AndroidViewModel(application)

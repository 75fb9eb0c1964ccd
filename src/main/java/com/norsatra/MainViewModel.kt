/*
 * Empty view model; any behavior comes from BaseViewModel.
 */
package com.norsatra

import com.norsatra.base.BaseViewModel

class MainViewModel : BaseViewModel() {

}

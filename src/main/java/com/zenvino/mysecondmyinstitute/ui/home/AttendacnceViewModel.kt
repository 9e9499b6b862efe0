/*
 * Empty ViewModel with no state or behaviour.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import androidx.lifecycle.ViewModel

class AttendacnceViewModel : ViewModel() {

}

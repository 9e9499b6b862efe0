/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import androidx.core.content.FileProvider

class GenericFileProvider: FileProvider {
    constructor():super()
}

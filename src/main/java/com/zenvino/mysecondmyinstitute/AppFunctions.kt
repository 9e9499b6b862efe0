/*
 * Holds mutable app-wide settings: the server base URL and report directory name.
 */
package com.zenvino.mysecondmyinstitute

class AppFunctions{
companion object {
    var baseUrl = "http://app.example/"
    var reportDirectory = "MyPdf"
}
}

package app.data2

class TextOption {
    var hint: String? = null
    var id = 0
    var label: String? = null
}

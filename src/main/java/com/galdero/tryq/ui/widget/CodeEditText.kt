package com.galdero.tryq.ui.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Input of an SMS verification code: digits only. The login screen watches its text to close the
 * keyboard once the code is complete.
 */
class CodeEditText : AppCompatEditText {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, androidx.appcompat.R.attr.editTextStyle)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        inputType = InputType.TYPE_CLASS_NUMBER
    }
}

/*
 * createIntent stores the request's requestCode on this contract instance, and parseResult copies
 * it into the result. A result therefore carries the code of the last intent this instance built.
 */
package com.zenreria.pickmedialib

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts PickerMediaActivity with the request under "PickerMediaOptions". Result code 1000 is a
 * success, with the chosen items under the same key.
 */
class PickerMediaContract : ActivityResultContract<PickMediaRequest, PickMediaResult>() {
    private var requestCode = 0

    override fun createIntent(context: Context, input: PickMediaRequest): Intent {
        requestCode = input.requestCode
        return Intent(context, PickerMediaActivity::class.java).putExtra("PickerMediaOptions", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PickMediaResult {
        val items = intent?.getParcelableArrayListExtra<PickMediaItem>("PickerMediaOptions")
        // A null intent or a missing extra gives an empty list. Any result code other than 1000, a
        // cancel included, counts as a failure.
        return PickMediaResult(resultCode == 1000, requestCode, items.orEmpty())
    }
}

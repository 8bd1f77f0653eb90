package com.zenreria.pickmedialib

/**
 * What the picker gave back for the request with requestCode.
 */
class PickMediaResult(val isSuccess: Boolean, val requestCode: Int, val items: List<PickMediaItem>)

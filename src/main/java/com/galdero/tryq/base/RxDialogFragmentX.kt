package com.galdero.tryq.base

import com.trello.rxlifecycle3.components.support.RxDialogFragment

/**
 * Base of the app's dialog fragments (androidx): an RxDialogFragment, so requests can be bound to
 * the dialog's lifecycle with bindToLifecycle(this).
 */
abstract class RxDialogFragmentX : RxDialogFragment()

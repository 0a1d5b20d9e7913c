/*
 * A dialog-style activity that shows the dialog_push layout; both onClickYes and onClickNo only
 * close it, so neither choice has any other effect.
 */
package com.symero.service.push

import android.os.Bundle
import android.view.View
import com.symero.activity.base.KarmaBaseActivity
import games.money.free.scatcher.lucky.star.R

class PushDialog : KarmaBaseActivity() {

    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_push)
    }

    fun onClickYes(view: View) {
        finish()
    }

    fun onClickNo(view: View) {
        finish()
    }

}

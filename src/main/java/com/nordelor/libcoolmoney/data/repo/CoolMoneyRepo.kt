package com.nordelor.libcoolmoney.data.repo

import lib.money.data.MoneyApi

/** The coin account's data, from the coin server. */
class CoolMoneyRepo(private val api: MoneyApi) {
    fun finishTask(taskId: Int) = api.finishTask(taskId)
}

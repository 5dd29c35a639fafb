package lib.money.event

import lib.money.data.MoneyTask

/** Asks for a reward task to be carried out. */
class MoneyEvent(val task: MoneyTask)

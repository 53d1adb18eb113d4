package com.daltevex.common.command

/** An action to run, such as a button's click. */
fun interface Command {
    fun execute()
}

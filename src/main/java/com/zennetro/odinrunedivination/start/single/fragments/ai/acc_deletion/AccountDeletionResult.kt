/*
 * Lists the possible outcomes of an account deletion attempt.
 */
package com.zennetro.odinrunedivination.start.single.fragments.ai.acc_deletion

enum class AccountDeletionResult {
    SUCCESS,
    FAILED,
    WRONG_USER
}

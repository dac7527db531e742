/*
 * Runnable that disables RegisterActivityStep2's next action and rechecks the trimmed username, so
 * " user1 " is checked as "user1".
 */
package com.torrezo.flayr;

class RetryRunnable implements Runnable {
    final RegisterActivityStep2 step;
    RetryRunnable(RegisterActivityStep2 step) {
        this.step = step;
    }

    @Override
    public void run() {
        step.nextActionView.setEnabled(false);
        step.checkUsername(step.mUsernameEditText.getText().toString().trim());
    }
}

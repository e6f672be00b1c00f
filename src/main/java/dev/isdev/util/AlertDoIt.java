/*
 * Callback that Alert calls after OK, passing the Alert and its id.
 */
package dev.isdev.util;

public interface AlertDoIt {
    void doAfterDismiss(Alert alert, int id);
}

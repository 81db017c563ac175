package com.melvilia.oaid.api;

/**
 * Stand-in for the OAID service's callback.
 */
public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}

/*
 * Declares a single abstract operation, process, which subclasses implement to consume a Request.
 */
package app.pigeon;

import requests.Request;

public abstract class Processor {
    abstract public void process(Request request);
}

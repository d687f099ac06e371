/*
 * start does nothing unless a subclass overrides it.
 */
package viewmodel

/**
 * A service of the app. MainApplication calls [start] once every service is registered.
 */
abstract class BaseService {
    open fun start() {}
}

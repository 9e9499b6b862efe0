// Stand-in for the school's server: the observer's routes (its home reads the coordinator's).
package stubs.server

fun registerObserverRoutes(s: SchoolServer) {
}

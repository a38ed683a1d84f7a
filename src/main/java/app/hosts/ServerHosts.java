/*
 * Exposes one shared constant array of four server host names.
 */
package app.hosts;

public interface ServerHosts {

    String[] hosts = {
        "dsu.service.example","dsc.service.example","" +
            "dsu-test.service.example","dsc-test.service.example"};
}

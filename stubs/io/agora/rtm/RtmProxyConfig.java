// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import io.agora.rtm.internal.CalledByNative;

/**
 * The RtmProxyConfig structure.
 */
public class RtmProxyConfig {
    /**
     * The proxy type.
     */
    private RtmConstants.RtmProxyType proxyType;
    /**
     * The proxy address.
     */
    private String server;
    /**
     * The proxy port.
     */
    private int port;
    /**
     * <p>The proxy account. Note: If the proxy server enables user authentication, <br>
     * then you need to provide the correct proxy account and password.</p>
     */
    private String account;
    /**
     * <p>The proxy password. Note: If the proxy server enables user authentication, <br>
     * then you need to provide the correct proxy account and password.</p>
     */
    private String password;


    /**
     * The defaults are proxy type NONE, port 0, and empty server, account and password.
     */
    public RtmProxyConfig(){
        server = "";
        account = "";
        password = "";
        proxyType = RtmConstants.RtmProxyType.NONE;
        port = 0;
    }

    public String toString() {
        return "RtmProxyConfig {" +
                "proxyType: " + proxyType + ", " +
                "server: " + server + ", " +
                "port: " + port + ", " +
                "account: " + account + ", " +
                "password: " + password + "}";
    }

    /**
     * Account and password are set to empty strings. The type, server and port come from the
     * caller without any checks.
     */
    public RtmProxyConfig(RtmConstants.RtmProxyType proxyType, String server, int port) {
        account = "";
        password = "";
        this.proxyType = proxyType;
        this.server = server;
        this.port = port;
    }

    /**
     * All five values are stored as passed. There is no null check and no port range check.
     */
    public RtmProxyConfig(RtmConstants.RtmProxyType proxyType, String server, int port, String account, String password) {
        this.proxyType = proxyType;
        this.server = server;
        this.port = port;
        this.account = account;
        this.password = password;
    }

    /**
     * Gets the proxy account.
     * @return the proxy account.
     */
    @CalledByNative
    public String getAccount(){
        // Native code reads the configuration through the annotated getters, so their names and
        // return types must stay fixed.
        return account;
    }

    /**
     * Gets the proxy password.
     * @return the proxy password.
     */
    @CalledByNative
    public String getPassword(){
        return password;
    }

    /**
     * Gets the proxy port.
     * @return the proxy port.
     */
    @CalledByNative
    public int getPort(){
        // The port is handed over unchanged. A value outside 0 to 65535 is not rejected here.
        return port;
    }

    /**
     * Gets the proxy type.
     * @return the proxy type.
     */
    @CalledByNative
    public int getProxyType(){
        // The enum is converted to its int code through getValue, because native code reads the
        // code and not the enum.
        return RtmConstants.RtmProxyType.getValue(proxyType);
    }

    /**
     * Gets the proxy server.
     * @return the proxy server.
     */
    @CalledByNative
    public String getServer(){
        return server;
    }

    /**
     * Sets the proxy account.
     * <p>Defaults to empty.</p>
     */
    public void setAccount(String account){
        this.account = account;
    }

    /**
     * Sets the proxy password.
     * <p>Defaults to empty.</p>
     */
    public void setPassword(String password){
        this.password = password;
    }

    /**
     * Sets the proxy port.
     * <p>Defaults to 0.</p>
     */
    public void setPort(int port){
        this.port = port;
    }

    /**
     * Sets the proxy type.
     * <p>Defaults to NONE.</p>
     */
    public void setProxyType(RtmConstants.RtmProxyType proxyType){
        this.proxyType = proxyType;
    }

    /**
     * Sets the proxy server.
     * <p>Defaults to empty.</p>
     */
    public void setServer(String server){
        this.server = server;
    }
}

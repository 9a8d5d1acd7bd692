package teltetix;

/*
 * This Interface is to define events related with Rshell Class.
 */
public interface RshellEventListener extends java.util.EventListener {
  /* Connected */
  void connected(RshellConnectedEvent connectedEvent);

  /* Disconnected */
  void disconnected(RshellDisconnectedEvent disconnectedEvent);

  /* Error */
  void error(RshellErrorEvent errorEvent);

  /* StdErr */
  void stderr(RshellStderrEvent stderrEvent);

  /* StdOut */
  void stdout(RshellStdoutEvent stdoutEvent);
}

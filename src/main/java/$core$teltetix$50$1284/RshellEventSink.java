package $core$teltetix$50$1284;

/** Rshell's callbacks: the same as Rexec's. */
public interface RshellEventSink extends RexecEventSink {
}

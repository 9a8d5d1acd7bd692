package $core$teltetix$50$1284;

/** Filemailer's callbacks: the same as Htmlmailer's. */
public interface FilemailerEventSink extends MailComponent {
}

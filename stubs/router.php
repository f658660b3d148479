<?php
// Stand-in for the market's web server, run by PHP's built-in server (stubs/server.sh).
// Answers the app's GET requests from the MariaDB database that stubs/market.sql makes.
$path = parse_url($_SERVER['REQUEST_URI'], PHP_URL_PATH);

if (preg_match('#^/(\w+\.png)$#', $path, $m) && is_file(__DIR__ . '/' . $m[1])) {
    // The JVM turns image/png into an ImageProducer; the app reads the image as a stream.
    header('Content-Type: application/octet-stream');
    readfile(__DIR__ . '/' . $m[1]);
    return;
}

$db = new PDO('mysql:unix_socket=/run/mysqld/mysqld.sock;dbname=market;charset=utf8mb4', 'root', '', [
    PDO::ATTR_ERRMODE => PDO::ERRMODE_EXCEPTION,
    PDO::ATTR_DEFAULT_FETCH_MODE => PDO::FETCH_ASSOC,
    PDO::ATTR_EMULATE_PREPARES => false,
]);

function rows($db, $sql, $params = []) {
    $statement = $db->prepare($sql);
    $statement->execute($params);
    return $statement->fetchAll();
}

$app = 'SELECT id, title, autor, image, screenshots, package, description, money, rating FROM apps';
$top = ' ORDER BY views DESC, rating DESC';
$cat = $_GET['cat'] ?? -1;
$id = $_GET['id'] ?? 0;

switch ($path) {
    case '/getdata.php':
        $queries = [
            '1' => [$app . ' ORDER BY id DESC', []],
            '2' => ['SELECT COUNT(*) FROM apps', []],
            '3' => [$app . $top, []],
            '4' => ['SELECT COUNT(*) FROM apps WHERE category = ?', [$cat]],
            '5' => [$app . ' WHERE category = ? ORDER BY id DESC', [$cat]],
            '6' => [$app . ' WHERE category = ?' . $top, [$cat]],
            '7' => ['SELECT id, name FROM categories ORDER BY id', []],
            '8' => ['SELECT COUNT(*) FROM categories', []],
        ];
        $query = $queries[$_GET['query'] ?? ''] ?? null;
        if ($query === null) {
            http_response_code(400);
            return;
        }
        header('Content-Type: application/json; charset=utf-8');
        echo json_encode(rows($db, $query[0], $query[1]), JSON_UNESCAPED_UNICODE | JSON_UNESCAPED_SLASHES);
        return;
    case '/userrate.php':
        $found = rows($db, 'SELECT id FROM reviews WHERE android_id = ? AND app_id = ? LIMIT 1', [$_GET['android_id'] ?? '', $id]);
        echo $found ? 'yes' : 'no';
        return;
    case '/view.php':
        rows($db, 'UPDATE apps SET views = views + 1 WHERE id = ?', [$id]);
        return;
    case '/rate.php':
        // The rating becomes the mean of all votes; MariaDB assigns left to right.
        rows($db, 'UPDATE apps SET rating = (rating * votes + ?) / (votes + 1), votes = votes + 1 WHERE id = ?', [$_GET['rating'] ?? 0, $id]);
        return;
    case '/review.php':
        rows($db, 'INSERT INTO reviews (app_id, android_id, phone, rating, name, title, review) VALUES (?, ?, ?, ?, ?, ?, ?)',
            [$id, $_GET['android_id'] ?? '', $_GET['phone'] ?? '', $_GET['rating'] ?? 0, $_GET['name'] ?? '', $_GET['title'] ?? '', $_GET['review'] ?? '']);
        return;
}
http_response_code(404);
